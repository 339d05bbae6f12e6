/*
 * Declares fetching a ChallengeResponse for a salt, which can throw IOException, and a callback
 * that receives a token.
 */
package unnamed;

import java.io.IOException;

public interface TokenClient {
  ChallengeResponse fetchToken(byte[] salt) throws IOException;

  void onTokenReceived(byte[] token);
}
