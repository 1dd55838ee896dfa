/*
 * Builds one question page of the recommender from the questions held by the host
 * SignatureRecommenderQuestionActivity. newInstance stores the page's index in the arguments.
 * onViewCreated reads that index, shows the question label and, by question type, adds either a
 * RadioGroup of radio buttons or a column of check boxes to the answers layout. Each answer view
 * gets an AnswerRadioListener or an AnswerCheckListener, and these write the selection into the
 * activity's answer map, so this fragment builds views and keeps no answer state of its own.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.recommender;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.ui.DisplayUtils;
import com.bravimex.www.essentialsbyartistry.base.BaseFragment;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecomenderAnswer;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderQuestion;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SignatureRecommenderQuestionFragment extends BaseFragment {
    public static final SignatureRecommenderQuestionFragment.Companion companion = new SignatureRecommenderQuestionFragment.Companion((DefaultConstructorMarker) null);
    private HashMap viewCache;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent. The index must lie within the activity's
            // question list, or the get call below throws.
            int index = arguments.getInt("QUESTION_POSITION_EXTRA");
            FragmentActivity fragmentActivity = this.getActivity();
            // With a host of any other class, the page keeps only its inflated layout, with no
            // label and no answers.
            SignatureRecommenderQuestionActivity activity = (SignatureRecommenderQuestionActivity) (!(fragmentActivity instanceof SignatureRecommenderQuestionActivity) ? null : fragmentActivity);
            if (activity != null) {
                RecommenderQuestion question = activity.getQuestions().get(index);
                TextView questionView = (TextView) this.findCachedView(ViewIds.signatueRecommenderQuestionTextView);
                Intrinsics.checkExpressionValueIsNotNull(questionView, "signatueRecommenderQuestionTextView");
                questionView.setText(question.getLabel());
                DisplayUtils.DisplayHelper displayHelper = DisplayUtils.DisplayHelper;
                FragmentActivity displayContext = this.getActivity();
                if (displayContext == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(displayContext, "activity!!");
                // 8 dp converted to pixels for the current display. The same value serves as the
                // margin and as the padding of each answer view.
                int margin = (int) displayHelper.dpToPx(displayContext, 8.0F);
                // One params object, with equal margins on all four sides, is shared by every
                // answer view built below.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(margin, margin, margin, margin);
                // Gravity.START, so answers align to the leading edge in both LTR and
                // RTL layouts.
                layoutParams.gravity = Gravity.START;
                FragmentActivity fontContext = this.getActivity();
                if (fontContext == null) {
                    Intrinsics.throwNpe();
                }

                // The font is loaded once and applied to every answer view.
                Typeface typeface = ResourcesCompat.getFont(fontContext, R.font.poppins_regular);
                String type = question.getType();
                if (type != null) {
                    // String switch on the question type: single choice uses radio buttons, multiple choice uses check boxes
                    int typeHash = type.hashCode();
                    // The hash comparison only narrows the candidates, and equals confirms the
                    // exact string, so a different type with a colliding hash adds nothing. A type
                    // that matches neither string, or a null type, leaves the answers layout
                    // empty.
                    if (typeHash != -1250098534) {
                        if (typeHash == -899777710 && type.equals("option_single")) {
                            RadioGroup radioGroup = new RadioGroup(this.getActivity());
                            // The buttons must be direct children of the RadioGroup for it to keep
                            // them mutually exclusive. Checking one button unchecks the previous
                            // one, and AnswerRadioListener ignores that uncheck.
                            radioGroup.setOrientation(LinearLayout.VERTICAL);

                            for (RecomenderAnswer answer : question.getAnswers()) {
                                RadioButton rb = new RadioButton(this.getActivity());
                                rb.setText(answer.getLabel());
                                rb.setPadding(margin, margin, margin, margin);
                                FragmentActivity drawableContext = this.getActivity();
                                if (drawableContext == null) {
                                    Intrinsics.throwNpe();
                                }

                                rb.setButtonDrawable(ContextCompat.getDrawable(drawableContext, R.drawable.bg_tick_box));
                                rb.setLayoutParams(layoutParams);
                                rb.setTypeface(typeface);
                                // Each button gets its own listener bound to its own answer, so
                                // the answer id stored is the one of the button just selected.
                                rb.setOnCheckedChangeListener(new AnswerRadioListener(answer, margin, layoutParams, typeface, question, radioGroup, index, this));
                                radioGroup.addView(rb);
                            }

                            ((LinearLayout) this.findCachedView(ViewIds.signatureRecommenderAnswersLayout)).addView(radioGroup);
                        }
                    } else if (type.equals("option_multiple")) {
                        // Check boxes go straight into the answers layout with no group, so any
                        // number can be checked at once, and each toggle adds or removes one id
                        // through AnswerCheckListener.
                        for (RecomenderAnswer answer : question.getAnswers()) {
                            CheckBox checkBox = new CheckBox(this.getActivity());
                            FragmentActivity drawableContext = this.getActivity();
                            if (drawableContext == null) {
                                Intrinsics.throwNpe();
                            }

                            checkBox.setButtonDrawable(ContextCompat.getDrawable(drawableContext, R.drawable.bg_tick_box));
                            checkBox.setText(answer.getLabel());
                            checkBox.setPadding(margin, margin, margin, margin);
                            checkBox.setLayoutParams(layoutParams);
                            checkBox.setTypeface(typeface);
                            checkBox.setOnCheckedChangeListener(new AnswerCheckListener(answer, margin, layoutParams, typeface, question, index, this));
                            ((LinearLayout) this.findCachedView(ViewIds.signatureRecommenderAnswersLayout)).addView(checkBox);
                        }
                    }
                }
            }
        }

    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Same lookup and caching as in SignatureRecommenderFragment: null while there is no view,
        // otherwise one cached view per id.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_signature_recommender_question, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing on view destruction keeps the cache from returning views of a discarded
        // hierarchy when the pager recreates the page's view.
        this.cleanUp();
    }

    @Override
    public void cleanUp() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public static final class Companion {
        /**
         * newInstance(3) yields a fragment whose arguments hold 3 under QUESTION_POSITION_EXTRA,
         * so onViewCreated shows the question at index 3 of the activity's list.
         */
        public final SignatureRecommenderQuestionFragment newInstance(int position) {
            SignatureRecommenderQuestionFragment fragment = new SignatureRecommenderQuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("QUESTION_POSITION_EXTRA", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
