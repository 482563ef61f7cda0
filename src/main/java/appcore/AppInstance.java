/*
 * Each AppInstance registers itself by name in a shared concurrent map when it is built, and
 * getByName looks it up or throws.
 */
package appcore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppInstance {
	static final Map<String, AppInstance> APPS = new ConcurrentHashMap<>();
	public String name;

	public AppInstance(String name) {
		this.name = name;
		// A later instance with the same name replaces the earlier one in the map.
		APPS.put(name, this);
	}

	public static AppInstance getByName(String name) {
		AppInstance app = APPS.get(name);
		if (app == null)
			throw new IllegalStateException("No app named " + name);
		return app;
	}
}
