package cn.com.zennotor.ct.sdk.tracking

import com.sensorsdata.analytics.android.sdk.SAConfigOptions

/**
 * Stand-in for SAConfigOptions.setInstantEvents, which the served Sensors SDK 6.6.1 lacks: it has
 * no separate instant queue, so the named events go out with the ordinary batches.
 */
fun SAConfigOptions.setInstantEvents(events: List<String>): SAConfigOptions = this
