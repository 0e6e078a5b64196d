package com.tj.tjbase.route.tjbaoliao.bean;

import java.io.Serializable;

/**
 * A comment on a citizen report (bound by Gson from "commentArr").
 */
public class CommentArrBean implements Serializable {
}
