/*
 * Records multiple-choice selections into the host activity's shared answer map as check boxes
 * toggle. SignatureRecommenderQuestionFragment creates one listener per check box, and each event
 * looks up the hosting SignatureRecommenderQuestionActivity and adds or removes this answer's id,
 * as a string, in the list stored under the question's id.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.recommender;

import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.bravimex.www.essentialsbyartistry.signature.data.model.RecomenderAnswer;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderQuestion;

import java.util.ArrayList;
import java.util.List;

final class AnswerCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RecomenderAnswer answer;
    final RecommenderQuestion question;
    final SignatureRecommenderQuestionFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        FragmentActivity fragmentActivity = this.fragment.getActivity();
        // Any host other than SignatureRecommenderQuestionActivity yields null here, and the
        // toggle is then not recorded at all.
        SignatureRecommenderQuestionActivity activity = (SignatureRecommenderQuestionActivity) (!(fragmentActivity instanceof SignatureRecommenderQuestionActivity) ? null : fragmentActivity);
        if (activity != null) {
            if (isChecked) {
                // A question's list is created on its first checked answer, so a question nobody
                // has touched has no entry in the map.
                if (!activity.getAnswers().containsKey(this.question.getId())) {
                    activity.getAnswers().put(this.question.getId(), new ArrayList<>());
                }

                List<String> answerIds = (List<String>) activity.getAnswers().get(this.question.getId());
                if (answerIds != null) {
                    answerIds.add(String.valueOf(this.answer.getId()));
                }
            } else {
                List<String> answerIds = (List<String>) activity.getAnswers().get(this.question.getId());
                if (answerIds != null) {
                    // Removal matches by string value, the same String.valueOf form used when
                    // adding; checking answer 7 and then unchecking it adds and removes "7",
                    // leaving an empty list still keyed under the question.
                    answerIds.remove(String.valueOf(this.answer.getId()));
                }
            }
        }

    }

    AnswerCheckListener(RecomenderAnswer answer, int margin, LinearLayout.LayoutParams layoutParams, Typeface typeface, RecommenderQuestion question, int position, SignatureRecommenderQuestionFragment fragment) {
        this.answer = answer;
        this.question = question;
        this.fragment = fragment;
    }
}
