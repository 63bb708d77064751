package app.analytics.sink

import analytics8.AnalyticsEvent
import android.util.Log

/**
 * 日志事件接收器
 * 用于将打点事件输出到日志系统
 */
class LogEventSink : EventSink {
    // 重写 onEvent 方法，处理分析事件
    override fun onEvent(event: AnalyticsEvent) {
        // The logged text comes from the event's toString, at debug level.
        Log.d("Analytics", "Received analytics event: $event")  // 输出日志
    }
}
