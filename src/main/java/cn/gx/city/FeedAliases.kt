/*
 * Second names for feed classes. Each alias is the same type as its target, so both names mix
 * freely; ItemViewDelegate and DefaultBinder both resolve to ItemDelegate.
 */
package cn.gx.city

/*
 * Other names the feed code uses for the same classes.
 */
typealias FusionInfo = CtFusionInfo
typealias DaoAdapter = ItemAdapter
typealias ItemClickListener = FeedItemListener
typealias ItemViewDelegate<T, VH> = ItemDelegate<T, VH>
typealias DefaultBinder<T, VH> = ItemDelegate<T, VH>
typealias TypeDelegateBinding<T> = Type<T>
typealias Style0Delegate = Style0Adapter
typealias Style1Delegate = Style1Adapter
typealias Style2Delegate = FeedStyle2Delegate
typealias Style3Delegate = FeedStyle3Delegate
typealias HolderDelegate = LoadHolderDelegate
typealias TailDelegate = FeedStyleTailDelegate
