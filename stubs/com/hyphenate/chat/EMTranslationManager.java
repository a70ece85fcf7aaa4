// Stand-in for the Easemob chat SDK's message translation (see EMClient), the maker's cloud: no translation service
// is here, so no message has a translation.
package com.hyphenate.chat;

public class EMTranslationManager {
    public EMTranslationResult getTranslationResult(String msgId) { return null; }
}
