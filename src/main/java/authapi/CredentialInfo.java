/*
 * Empty class; tests compare its instances only by identity.
 */
package authapi;

public class CredentialInfo {
}
