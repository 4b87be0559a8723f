// Stand-in for JPush's tag/alias result (cn.jpush.android.api), written from its callers in this app,
// which only pass it along.
package cn.jpush.android.api;

public class JPushMessage {
}
