/*
 * Collects the user's name, age and gender for the recommender and writes each answer into the
 * hosting SignatureRecommenderQuestionActivity's answers map, keyed by question id. newInstance
 * stores a position in the arguments, and onViewCreated reads it back, labels the three inputs
 * from the activity's first three questions and attaches listeners. The two text watchers and the
 * gender click listener share that answers map with the activity. Each of them replaces its
 * question's list with a one-element list on every change. Nothing is wired when the arguments are
 * missing or the host is a different activity.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.recommender

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderQuestion

class RecommenderUserInfoFragment : BaseFragment() {

    companion object Factory {
        /**
         * The position goes in under "QUESTION_POSITION_EXTRA", the same key onViewCreated reads,
         * so renaming one means renaming the other.
         */
        fun newInstance(questionPosition: Int): RecommenderUserInfoFragment {
            val fragment = RecommenderUserInfoFragment()
            fragment.arguments = Bundle().apply {
                putInt("QUESTION_POSITION_EXTRA", questionPosition)
            }
            return fragment
        }


    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_signature_recommender_user_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 when the key is absent, so questionPosition is null only when arguments
        // itself is null; its value is not used beyond that check.
        val questionPosition = arguments?.getInt("QUESTION_POSITION_EXTRA")
        if (questionPosition != null) {
            // The cast yields null under any other host activity, leaving the view without labels
            // or listeners.
            val activity = activity as? SignatureRecommenderQuestionActivity

            if (activity != null) {
                // The first three questions are name, age and gender, in that order
                for (index in 0 until 3) {
                    // activity.questions must hold at least three entries here, or indexing throws
                    // IndexOutOfBoundsException.
                    val question = activity.questions[index]
                    if (index == 2) {
                        view.findViewById<TextView>(ViewIds.signatureRecommenderGenderTextView).text =
                            question.label
                        view.findViewById<ConstraintLayout>(ViewIds.signatureRecommenderGenderLayout).setOnClickListener(
                            GenderClickListener(question, activity, this)
                        )
                    } else {
                        // Index 0 labels the name field and index 1 the age field, and the labels
                        // go in as hints rather than text.
                        val titleView = if (index == 0) {
                            view.findViewById<EditText>(ViewIds.signatureRecommenderNameEditText)
                        } else {
                            view.findViewById<EditText>(ViewIds.signatureRecommenderAgeEditText)
                        }
                        titleView.hint = question.label
                    }
                }
                view.findViewById<EditText>(ViewIds.signatureRecommenderNameEditText).addTextChangedListener(
                    NameTextWatcher(activity)
                )
                view.findViewById<EditText>(ViewIds.signatureRecommenderAgeEditText).addTextChangedListener(
                    AgeTextWatcher(activity)
                )
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens a list dialog of the gender question's answer labels; picking item which shows that
     * label and stores that answer's id.
     */
    private class GenderClickListener(private val question: RecommenderQuestion,
                                      private val activity: SignatureRecommenderQuestionActivity,
                                      private val fragment : RecommenderUserInfoFragment) : View.OnClickListener{

        override fun onClick(v: View) {
            // Nothing is shown when getHelper() returns null.
            fragment.getHelper()?.showListDialog(
                question.label,
                question.answers.map { it.label }.toTypedArray(),
                DialogInterface.OnClickListener { dialog, which ->
                    fragment.requireView().findViewById<TextView>(ViewIds.signatureRecommenderGenderTextView).text =
                        question.answers[which].label
                    // A fresh list replaces any earlier pick, so choosing the second answer leaves
                    // exactly [answers[1].id as a string].
                    activity.answers.put(question.id,  mutableListOf())

                    activity.answers[question.id]?.add(question.answers[which].id.toString())
                    dialog.dismiss()
                }
            )
        }
    }

    /**
     * On every edit, stores the whole current text as the only answer for questions[0]; a cleared
     * field still stores an entry rather than removing the key.
     */
    private class NameTextWatcher(private val activity: SignatureRecommenderQuestionActivity) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                activity.answers.put(activity.questions[0].id, mutableListOf())
                activity.answers[activity.questions[0].id]?.add(s.toString())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Works like NameTextWatcher but for questions[1], keeping the text as typed with no numeric
     * parsing or range check.
     */
    private class AgeTextWatcher(private val activity: SignatureRecommenderQuestionActivity) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                activity.answers.put(activity.questions[1].id, mutableListOf())
                activity.answers[activity.questions[1].id]?.add(s.toString())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }
}
