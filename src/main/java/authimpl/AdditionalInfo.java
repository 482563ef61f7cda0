/*
 * Empty class; AuthResultImpl keeps a reference to an instance of it.
 */
package authimpl;

public class AdditionalInfo {
}
