/*
 * Stand-in for the authentication daemon's Crypto class, which the daemon
 * hands to request handlers through AccessControl.getCrypto(). The daemon is
 * not part of this SDK; nothing here calls a member of it.
 */
package auth.utauthd;

/** Stand-in for the daemon's Crypto class. */
public class Crypto {
}
