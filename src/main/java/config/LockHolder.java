/*
 * Holds one lock object, assigned by the constructor.
 */
package config;

public class LockHolder {
	public Object lock;

	public LockHolder(Object lock) {
		this.lock = lock;
	}
}
