package cn.com.zennotor.ct.sdk.fusion.model

/**
 * One row of a feed list. The styles carry an article; the holder and the tail are the state rows
 * (loading/empty/error at the top, more/no more/error at the bottom) chosen by state.
 */
interface IFeedType

data class FeedStyle0(val shared: FeedInfoShared) : IFeedType

data class FeedStyle1(val pic: String, val shared: FeedInfoShared, val media: FeedMediaShared) : IFeedType

data class FeedStyle2(val pic: String, val shared: FeedInfoShared, val media: FeedMediaShared) : IFeedType

data class FeedStyle3(
    val picLeft: String,
    val picMid: String,
    val picRight: String,
    val shared: FeedInfoShared,
    val media: FeedMediaShared
) : IFeedType

class FeedStyleHolder(var state: Int) : IFeedType

class FeedStyleTail(var state: Int) : IFeedType
