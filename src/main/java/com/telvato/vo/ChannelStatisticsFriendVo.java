/*
 * One entry of ChannelStatisticsVo.friends: a friend's role id and wife flag.
 */
package com.telvato.vo;

public class ChannelStatisticsFriendVo {

    public long roleId;
    public boolean isWife;
}
