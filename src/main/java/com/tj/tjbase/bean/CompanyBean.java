package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 工作单位, handed to the company screen.
 */
public class CompanyBean implements Serializable {
}
