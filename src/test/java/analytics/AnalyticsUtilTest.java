/*
 * Runs AppActivity through create, resume and pause in Robolectric and records one count event. It
 * then checks the calls logged under the two SDK tags, each of which must end with the channel id.
 */
package analytics;

import static org.junit.Assert.assertTrue;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import nativeutils.Common;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUtilTest {

	@Test
	public void recordsPagesAndEventsOnBothSdksWithTheChannel() {
		Robolectric.buildActivity(AppActivity.class).setup().pause();
		// Key-value pairs; the later value of the repeated key wins, hence {item=b}.
		AnalyticsUtil.recordCountEvent("shop", "buy", "item", "a", "item", "b");

		String channel = " channel=" + Common.CHANNEL_ID;
		List<String> miStat = messages("MiStatInterface");
		assertTrue(miStat.toString(), miStat.contains("pageStart 主界面" + channel));
		assertTrue(miStat.toString(), miStat.contains("pageEnd 主界面" + channel));
		assertTrue(miStat.toString(), miStat.contains("count shop/buy {item=b}" + channel));
		List<String> talkingData = messages("TalkingDataGA");
		// Positions matter: under the second tag, the resume must be the second entry and the
		// pause the third.
		assertTrue(talkingData.toString(), talkingData.get(1).startsWith("onResume AppActivity")
				&& talkingData.get(2).startsWith("onPause AppActivity") && talkingData.get(2).endsWith(channel));
	}

	private static List<String> messages(String tag) {
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}
}
