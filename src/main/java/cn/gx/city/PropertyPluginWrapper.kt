/*
 * Demotes Sensors Data property plugins from HIGH to DEFAULT priority.
 * reRegisterHighPriorityPlugins reads the plugin manager's mPluginMap through
 * CtUtils.getFieldValue and collects every HIGH plugin. It then unregisters each one and registers
 * a wrapper in its place. The wrapper forwards name, filter matching and property collection to
 * the original plugin while reporting DEFAULT. Any exception is swallowed by runCatching, and the
 * result is discarded.
 */
package cn.gx.city

import cn.com.zennotor.ct.sdk.helper.CtUtils

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin
import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPluginPriority
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertyFilter

class PropertyPluginWrapper(private val srcPlugin: SAPropertyPlugin) : SAPropertyPlugin() {

    companion object {
        fun reRegisterHighPriorityPlugins() {
            kotlin.runCatching {
                val manager = SensorsDataAPI.sharedInstance().saContextManager.pluginManager
                val mPluginMap = CtUtils.getFieldValue(manager, "mPluginMap") as Map<String, SAPropertyPlugin>
                // HIGH plugins are copied out first, so the loop over mPluginMap finishes before
                // unregister and register run on the same manager.
                val mReserveMap = LinkedHashMap<String, SAPropertyPlugin>()
                for (v in mPluginMap) {
                    // 前缀判断不影响下方的优先级筛选
                    if (!v.key.startsWith("com.sensorsdata.analytics.android.sdk.plugin") && !v.key.startsWith("cn.com.zennotor.ct.sdk")) {
                        v.key.startsWith("cn.com.zennotor.ct.sdk.model.PluginProxy")
                    }
                    // Wrappers report DEFAULT, so a second call leaves plugins that are already
                    // wrapped alone.
                    if (v.value.priority() == SAPropertyPluginPriority.HIGH) {
                        mReserveMap[v.key] = v.value
                    }
                }
                for (v in mReserveMap) {
                    manager.unregisterPropertyPlugin(v.value)
                    manager.registerPropertyPlugin(PropertyPluginWrapper(v.value))
                }
                mReserveMap
            }
        }
    }

    override fun getName(): String {
        return srcPlugin.name
    }

    override fun priority(): SAPropertyPluginPriority {
        // 修改插件优先级，改为默认
        return SAPropertyPluginPriority.DEFAULT
    }

    override fun isMatchedWithFilter(filter: SAPropertyFilter?): Boolean {
        return srcPlugin.isMatchedWithFilter(filter)
    }

    override fun properties(fetcher: SAPropertiesFetcher?) {
        // 数据交给原插件处理
        srcPlugin.properties(fetcher)
    }

}
