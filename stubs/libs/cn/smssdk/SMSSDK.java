/*
 * Stand-in for the SMS verification SDK (cn.smssdk), which is not rebuilt here: a plain stand-in
 * with only the members the app calls. No SMS is sent.
 */
package cn.smssdk;

public class SMSSDK {

    /** The result reported to an EventHandler when the phone number is verified. */
    public static final int RESULT_COMPLETE = -1;
}
