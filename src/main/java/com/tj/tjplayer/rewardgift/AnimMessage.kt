/*
 * Carries one gift's sender, picture, name and count into LPAnimationManager, which builds a
 * sliding row from it.
 */
package com.tj.tjplayer.rewardgift

/**
 * 礼物动画消息：送礼人昵称、头像，礼物数量、图片、名称，礼物类型（2送花，3打赏）；
 * 连击动画记录最后一次更新时间及是否已结束
 */
class AnimMessage(
    val userName: String?,
    val headUrl: String?,
    val giftNum: Int,
    val giftPicUrl: String?,
    val giftName: String?,
    val giftType: Int
) {
    var updateTime: Long = 0
    var isComboAnimationOver = false
}
