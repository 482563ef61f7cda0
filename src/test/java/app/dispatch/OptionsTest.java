package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import config.MutableOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import targetconfig.TargetOptions;
import util.TargetUseCase;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	@Test
	public void kind7MakesTargetOptions() {
		MutableOptions options = (MutableOptions) new TaggedHolder(7).target;
		assertEquals(TargetUseCase.class, options.retrieveOption(TargetOptions.TARGET_CLASS));
		assertTrue(((String) options.retrieveOption(TargetOptions.TARGET_NAME)).startsWith("util.TargetUseCase-"));
	}
}
