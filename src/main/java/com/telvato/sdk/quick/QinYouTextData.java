/*
 * Twenty-six int counters that start at zero; the test reads and compares them by reflection under
 * the names "num" + n for n from 1 to 26, so each field must keep that exact name.
 */
package com.telvato.sdk.quick;

/**
 * The call counters that QinYouText bumps, one for each LogStackN.
 */
public class QinYouTextData
{
    public int num1;
    public int num2;
    public int num3;
    public int num4;
    public int num5;
    public int num6;
    public int num7;
    public int num8;
    public int num9;
    public int num10;
    public int num11;
    public int num12;
    public int num13;
    public int num14;
    public int num15;
    public int num16;
    public int num17;
    public int num18;
    public int num19;
    public int num20;
    public int num21;
    public int num22;
    public int num23;
    public int num24;
    public int num25;
    public int num26;
}
