/*
 * Persists the shopping cart by serializing it with Java object streams into a file under the
 * app's internal files directory, named by GlobalData.filename. The cart is read back lazily on
 * first request. The single instance is bound to the Context from ApplicationUtil.getAppContext.
 * Saving takes GlobalData.carList when it is set, otherwise the list last loaded.
 */
package com.evrobex.app.utils;

import android.content.Context;

import com.evrobex.shop.data.GlobalData;
import com.evrobex.shop.vo.CarVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车的保存与读取：购物车列表以对象流保存在应用内部存储中
 */
public class CustomUtil {

    private static CustomUtil mInstance;
    private Context mContext;
    private List<CarVO> mCartList;

    private CustomUtil(Context context) {
        mContext = context;
    }

    public static synchronized CustomUtil getInstance() {
        Context context = ApplicationUtil.getAppContext();
        // A new instance is created when the context differs, which also drops any cached list.
        if (mInstance == null || mInstance.mContext != context) {
            mInstance = new CustomUtil(context);
        }
        return mInstance;
    }

    /**
     * 取得购物车列表，第一次从文件读取，没有保存过时为空列表
     */
    public List<CarVO> getCartList() {
        // The list is loaded once and later calls return the same object. Callers' edits therefore
        // land in the cache, and a later save writes them when GlobalData.carList is null.
        if (mCartList == null) {
            mCartList = readCartList();
        }
        return mCartList;
    }

    /**
     * 保存当前购物车 GlobalData.carList
     */
    public void saveCartList() {
        // GlobalData.carList takes priority and becomes the cache. When both are null, nothing is
        // written and any existing file stays as it is.
        if (GlobalData.carList != null) {
            mCartList = GlobalData.carList;
        }
        if (mCartList == null)
            return;
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(getCartFile()));
            // A copy is written as an ArrayList, so the file always holds that class and the cast
            // in readCartList matches. Every CarVO must be serializable, or the write fails and is
            // only logged.
            out.writeObject(new ArrayList<CarVO>(mCartList));
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private List<CarVO> readCartList() {
        File file = getCartFile();
        if (file.exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                // This cast is unchecked. A missing file, an unreadable stream or an unknown class
                // all end in the empty list below.
                return (List<CarVO>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return new ArrayList<CarVO>();
    }

    private File getCartFile() {
        return new File(mContext.getFilesDir(), GlobalData.filename);
    }
}
