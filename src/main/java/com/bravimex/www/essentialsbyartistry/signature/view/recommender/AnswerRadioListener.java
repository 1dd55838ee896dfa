/*
 * Records the single selected answer of a radio-button question into the host activity's shared
 * answer map. Each radio button built by SignatureRecommenderQuestionFragment gets its own
 * listener, and a check event replaces the question's list with one that holds only this answer's
 * id as a string.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.recommender;

import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.bravimex.www.essentialsbyartistry.signature.data.model.RecomenderAnswer;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderQuestion;

import java.util.ArrayList;
import java.util.List;

final class AnswerRadioListener implements CompoundButton.OnCheckedChangeListener {
    final RecomenderAnswer answer;
    final RecommenderQuestion question;
    final SignatureRecommenderQuestionFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only check events count. The group's uncheck of the button selected before is ignored,
        // so the result does not depend on which of the two events arrives first.
        if (isChecked) {
            FragmentActivity fragmentActivity = this.fragment.getActivity();
            SignatureRecommenderQuestionActivity activity = (SignatureRecommenderQuestionActivity) (!(fragmentActivity instanceof SignatureRecommenderQuestionActivity) ? null : fragmentActivity);
            if (activity != null) {
                // A single-choice question keeps only the latest selected answer
                activity.getAnswers().put(this.question.getId(), new ArrayList<>());
                // Selecting answer 3 and then answer 5 leaves the list as ["5"], because each
                // check installs a fresh list before adding to it.
                List<String> answerIds = (List<String>) activity.getAnswers().get(this.question.getId());
                if (answerIds != null) {
                    answerIds.add(String.valueOf(this.answer.getId()));
                }
            }
        }
    }

    AnswerRadioListener(RecomenderAnswer answer, int margin, LinearLayout.LayoutParams layoutParams, Typeface typeface, RecommenderQuestion question, RadioGroup radioGroup, int position, SignatureRecommenderQuestionFragment fragment) {
        this.answer = answer;
        this.question = question;
        this.fragment = fragment;
    }
}
