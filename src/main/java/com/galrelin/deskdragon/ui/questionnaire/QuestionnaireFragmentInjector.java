/*
 * Interface through which a QuestionnaireFragment instance has its dependencies filled in, one
 * call per fragment.
 */
package com.galrelin.deskdragon.ui.questionnaire;

/**
 * Injects the dependencies of one {@link QuestionnaireFragment}.
 */
public interface QuestionnaireFragmentInjector {
  void injectQuestionnaireFragment(QuestionnaireFragment questionnaireFragment);
}
