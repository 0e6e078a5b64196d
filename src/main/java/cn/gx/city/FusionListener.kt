package cn.gx.city

/**
 * Both methods default to no-ops, so implementers override only what they need.
 */
interface FusionListener {

    /**
     * 应用融媒配置文件
     * @param fusionConf 融媒配置
     */
    fun applyFusionConf(fusionConf: FusionInfo) {}

    fun setEnabled(on: Boolean) {}
}
