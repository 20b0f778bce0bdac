/*
 * Stand-in for the SMS verification SDK (cn.smssdk), which is not rebuilt here: a plain stand-in
 * with only the members the app calls.
 */
package cn.smssdk;

/** Receives the outcome of a verification; callers override afterEvent. */
public class EventHandler {

    /**
     * @param event  which step finished
     * @param result {@link SMSSDK#RESULT_COMPLETE} when it succeeded
     * @param data   on success a HashMap with "country" and "phone"
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
