/*
 * User data the host app returns from IFusionInf.onGetUserProfile.
 */
package cn.com.zennotor.ct.sdk.fusion.model

data class UserProfile(
    val userId: String,
    val nickName: String,
    val avatar: String,
    val phoneNumber: String
)
