/*
 * Empty class with no members.
 */
package compat;

public class Api30Provider {
}
