/*
 * An ObjectOutputStream that calls reset on opening instead of writing the stream header. Objects
 * can then be appended after a file that already begins with a header.
 */
package com.evrobex.app.utils;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 向已有对象流的文件追加对象时使用：不再写流头
 */
public class MyObjectOutputStream extends ObjectOutputStream {

    public MyObjectOutputStream(OutputStream out) throws IOException {
        super(out);
    }

    @Override
    protected void writeStreamHeader() throws IOException {
        reset();
    }
}
