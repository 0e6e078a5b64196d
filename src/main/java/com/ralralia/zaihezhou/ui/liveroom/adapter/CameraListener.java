/*
 * Callback through which CameraItemBinder hands over the camera position a user tapped.
 */
package com.ralralia.zaihezhou.ui.liveroom.adapter;

import com.ralralia.zaihezhou.ui.liveroom.bean.CameraPositionContent;

public interface CameraListener {
    void onClickCameraListener(CameraPositionContent cameraPositionContent);
}
