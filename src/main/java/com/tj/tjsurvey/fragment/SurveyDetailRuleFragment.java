package com.tj.tjsurvey.fragment;

/**
 * 问卷规则，显示方式同简介
 */
public class SurveyDetailRuleFragment extends SurveyDetailInfoFragment {
}
