// Stand-in for the Easemob chat SDK's translation of a message (see EMTranslationManager).
package com.hyphenate.chat;

public interface EMTranslationResult {
    boolean showTranslation();
    String translatedText();
}
