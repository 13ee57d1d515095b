/*
 * Counts and logs calls into labelled categories of device and personal-data access, each with a
 * stack trace, so logcat shows which code path reached a given sensitive API. Every numbered
 * LogStack method increments its own counter on the one shared QinYouTextData object returned by
 * getData. It then writes two debug entries under one tag: the running count, then the current
 * call stack. LogStack0 is the exception: it logs a trace only, keeps no count and swallows any
 * failure. Calls need no particular order, and the first counted call of any kind creates the
 * shared object.
 */
package com.telvato.sdk.quick;

import android.util.Log;

public class QinYouText
{
    /**
     * Shared by every counting method. It stays null until getData first runs, so counting code
     * reads it through getData rather than directly.
     */
    static QinYouTextData _data;

    public static QinYouTextData getData()
    {
        // Creates the holder lazily on the first call, and every later call returns the same
        // instance. Counts therefore keep adding up for as long as this class stays loaded.
        if (_data == null)
        {
            _data = new QinYouTextData();
        }
        return _data;
    }

    static public void LogStack0()
    {
        try {
            // The new Throwable is never thrown; it only captures the stack at this point, so the
            // logged trace starts here and lists every caller above. Any exception from formatting
            // or logging is caught and dropped, so calling this never disturbs the caller.
            Log.d("Qin:test", Log.getStackTraceString(new Throwable()));
        }catch(Exception exp){

        }

    }

    static public void LogStack1()
    {
        // The increment comes before logging, so the printed count includes this call: a counter
        // at 2 logs 3.
        getData().num1++;
        // The count and the trace go out as two separate entries under the same tag, so filtering
        // logcat on the tag shows both together.
        Log.d("Qin:获取已安装应用列表", " " + getData().num1);
        Log.d("Qin:获取已安装应用列表", Log.getStackTraceString(new Throwable()));
    }
    static public void LogStack2()
    {
        getData().num2++;
        Log.d("Qin:获取应用信息", " " + getData().num2);
        Log.d("Qin:获取应用信息", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack3()
    {
        // Same pattern as LogStack1; only the counter field and the tag change. Adding a category
        // means adding a new counter to QinYouTextData plus a new method that uses its own tag.
        getData().num3++;
        Log.d("Qin:读取剪贴板的数据", " " + getData().num3);
        Log.d("Qin:读取剪贴板的数据", Log.getStackTraceString(new Throwable()));
    }
    static public void LogStack4()
    {
        getData().num4++;
        Log.d("Qin:读取/写入外部存储", " " + getData().num4);
        Log.d("Qin:读取/写入外部存储", Log.getStackTraceString(new Throwable()));
    }
    static public void LogStack5()
    {
        getData().num5++;
        Log.d("Qin:从账户服务中获取App账户列表", " " + getData().num5);
        Log.d("Qin:从账户服务中获取App账户列表", Log.getStackTraceString(new Throwable()));
    }
    static public void LogStack6()
    {
        getData().num6++;
        Log.d("Qin:使用相机", " " + getData().num6);
        Log.d("Qin:使用相机", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack7()
    {
        getData().num7++;
        Log.d("Qin:使用麦克风", " " + getData().num7);
        Log.d("Qin:使用麦克风", Log.getStackTraceString(new Throwable()));
    }
    static public void LogStack8()
    {
        getData().num8++;
        Log.d("Qin:读取相册", " " + getData().num8);
        Log.d("Qin:读取相册", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack9()
    {
        getData().num9++;
        Log.d("Qin:获取大概位置", " " + getData().num9);
        Log.d("Qin:获取大概位置", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack10()
    {
        getData().num10++;
        Log.d("Qin:获取精准位置", " " + getData().num10);
        Log.d("Qin:获取精准位置", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack11()
    {
        getData().num11++;
        Log.d("Qin:获取路由器MAC(BSSID)", " " + getData().num11);
        Log.d("Qin:获取路由器MAC(BSSID)", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack12()
    {
        getData().num12++;
        Log.d("Qin:获取Wifi名称(SSID)", " " + getData().num12);
        Log.d("Qin:获取Wifi名称(SSID)", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack13()
    {
        getData().num13++;
        Log.d("Qin:获取IP地址", " " + getData().num13);
        Log.d("Qin:获取IP地址", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack14()
    {
        getData().num14++;
        Log.d("Qin:获取MAC地址", " " + getData().num14);
        Log.d("Qin:获取MAC地址", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack15()
    {
        getData().num15++;
        Log.d("Qin:获取网络信息", " " + getData().num15);
        Log.d("Qin:获取网络信息", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack16()
    {
        getData().num16++;
        Log.d("Qin:获取SIM卡信息", " " + getData().num16);
        Log.d("Qin:获取SIM卡信息", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack17()
    {
        getData().num17++;
        Log.d("Qin:获取设备IMEI/MEID", " " + getData().num17);
        Log.d("Qin:获取设备IMEI/MEID", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack18()
    {
        getData().num18++;
        Log.d("Qin:获取设备IMSI", " " + getData().num18);
        Log.d("Qin:获取设备IMSI", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack19()
    {
        getData().num19++;
        Log.d("Qin:获取SIM卡序列号", " " + getData().num19);
        Log.d("Qin:获取SIM卡序列号", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack20()
    {
        getData().num20++;
        Log.d("Qin:获取本机电话号码", " " + getData().num20);
        Log.d("Qin:获取本机电话号码", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack21()
    {
        getData().num21++;
        Log.d("Qin:获取SIM卡提供商代码", " " + getData().num21);
        Log.d("Qin:获取SIM卡提供商代码", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack22()
    {
        getData().num22++;
        Log.d("Qin:获取Android ID", " " + getData().num22);
        Log.d("Qin:获取Android ID", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack23()
    {
        getData().num23++;
        Log.d("Qin:获取设备序列号", " " + getData().num23);
        Log.d("Qin:获取设备序列号", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack24()
    {
        getData().num24++;
        Log.d("Qin:OAID", " " + getData().num24);
        Log.d("Qin:OAID", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack25()
    {
        getData().num25++;
        Log.d("Qin:获取操作系统信息", " " + getData().num25);
        Log.d("Qin:获取操作系统信息", Log.getStackTraceString(new Throwable()));
    }

    static public void LogStack26()
    {
        // Each num field is touched only by its matching method, so counts from different tags
        // never mix.
        getData().num26++;
        Log.d("Qin:获取设备信息", " " + getData().num26);
        Log.d("Qin:获取设备信息", Log.getStackTraceString(new Throwable()));
    }
}
