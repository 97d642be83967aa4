/*
 * Provides the fixed string key under which the questionnaire view model is registered.
 */
package com.galrelin.deskdragon.ui.questionnaire;

/**
 * Supplies the questionnaire view model's class name as its key in the component's view-model map.
 */
public final class QuestionnaireViewModelKey {
  public static String getViewModelKey() {
    // Must match the view model's fully qualified class name exactly.
    return "com.galrelin.deskdragon.ui.questionnaire.QuestionnaireViewModel";
  }
}
