/*
 * Holds the event-name strings shared by the tracking layer; the events list is what
 * Tracking.start passes to setInstantEvents, so only names listed there are registered as instant
 * events.
 */
package cn.com.zennotor.ct.sdk.model

object CtConstant {
    const val ActionEvent = "MAction" /*动作*/
    const val newSessionEvent = "MSession" /*新会话*/
    const val userInfoEvent = "MUserInfo" /*设置用户信息*/

    const val likeEvent = "Like" /*点赞*/
    const val commentEvent = "Comment" /*评论*/
    const val shareEvent = "Share" /*分享*/
    const val favorEvent = "Favor" /*收藏*/
    const val unFavorEvent = "UnFavor" /*取消收藏*/
    const val readArticleEvent = "readArticle" /*阅读*/
    const val searchEvent = "Search" /*搜索*/
    const val readCountEvent = "readCount" /*阅读量*/
    const val pageStartEvent = "PageStart"
    const val pageEndEvent = "PageEnd"

    const val loginEvent = "Login" /*登录*/
    const val menuClickCountEvent = "menuClickCount" /*点击菜单*/
    const val thirdPartyEvent = "thirdService" /*点击第三方*/

    /**
     * newSessionEvent and userInfoEvent are left out of this list, so they are not registered as
     * instant events even though they are defined above.
     */
    val events = listOf<String>(
        loginEvent,
        likeEvent,
        commentEvent,
        shareEvent,
        searchEvent,
        favorEvent,
        unFavorEvent,
        readArticleEvent,
        readCountEvent,
        menuClickCountEvent,
        pageStartEvent,
        pageEndEvent,
        ActionEvent,
        thirdPartyEvent
    )
}
