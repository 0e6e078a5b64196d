package com.ralralia.zaihezhou.bean;

import java.io.Serializable;

/**
 * 停车场 (bound by Gson).
 */
public class ParkingInfo implements Serializable {
}
