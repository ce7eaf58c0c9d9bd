// Stand-in for SMSSDK's EventHandler (cn.smssdk), written from this app's calls; not the library.
package cn.smssdk;

/**
 * Registered with {@link SMSSDK#registerEventHandler}; the app overrides afterEvent.
 * event: 2 = code sent, 3 = code submitted. result: -1 = complete, 0 = error (data is then a
 * Throwable).
 */
public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
