/*
 * Plain public fields that the game fills and passes to setChannelStatistics; nothing is checked
 * here, so null strings or a null friends list pass through as they are.
 */
package com.telvato.vo;

import java.util.List;

/**
 * The game's role information for the channel's statistics.
 */
public class ChannelStatisticsVo {

    public int type;
    public int zoneId;
    public String zoneName;
    public long roleId;
    public String roleName;
    public int roleLevel;
    public int vip;
    public long diamond;
    public long roleCreateTime;
    public long power;
    public int roleUnitId;
    public long guildId;
    public String guildName;
    public int guildRoleId;
    public String guildRoleName;
    public List<ChannelStatisticsFriendVo> friends;
}
