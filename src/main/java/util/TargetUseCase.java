/*
 * Empty class that OptionsTest expects as the TARGET_CLASS value.
 */
package util;

public class TargetUseCase {
}
