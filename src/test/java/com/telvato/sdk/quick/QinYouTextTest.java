/*
 * Calls LogStack0 once and then each LogStackN exactly N times, and expects its counter numN in
 * QinYouText.getData() to grow by N. After each batch the last two log lines must share one tag:
 * the first holds the new count after a space, and the second names the method. Each counter is
 * checked as its earlier value plus N, so earlier calls in the process cannot break the check, and
 * the 26 batches must use 26 different tags.
 */
package com.telvato.sdk.quick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QinYouTextTest {

    @Test
    public void eachLogStackCountsItsOwnCallsUnderItsOwnTag() throws Exception {
        QinYouText.LogStack0();
        assertTrue(ShadowLog.getLogsForTag("Qin:test").get(0).msg.contains("LogStack0"));

        Set<String> tags = new HashSet<>();
        for (int n = 1; n <= 26; n++) {
            int before = QinYouTextData.class.getField("num" + n).getInt(QinYouText.getData());
            for (int call = 0; call < n; call++) {
                QinYouText.class.getMethod("LogStack" + n).invoke(null);
            }
            assertEquals(before + n, QinYouTextData.class.getField("num" + n).getInt(QinYouText.getData()));
            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            ShadowLog.LogItem count = logs.get(logs.size() - 2);
            assertEquals(" " + (before + n), count.msg);
            assertEquals(count.tag, logs.get(logs.size() - 1).tag);
            assertTrue(logs.get(logs.size() - 1).msg.contains("LogStack" + n));
            tags.add(count.tag);
        }
        assertEquals(26, tags.size());
    }
}
