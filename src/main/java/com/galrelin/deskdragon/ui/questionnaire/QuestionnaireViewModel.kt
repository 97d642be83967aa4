package com.galrelin.deskdragon.ui.questionnaire

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.QuestionnaireRepository
import com.galrelin.deskdragon.models.QuestionResponse
import com.galrelin.deskdragon.models.QuestionnaireInstance
import com.galrelin.deskdragon.utils.safeLaunch
import app.api.ApiResult

class QuestionnaireViewModel(
    private val questionnaireRepository: QuestionnaireRepository,
    savedStateHandle: SavedStateHandle
) :
    ViewModel() {

    private val _loading = MutableLiveData<Boolean>(false)

    val loading: LiveData<Boolean> = _loading

    private val _loadError = MutableLiveData<String>()

    val loadError: LiveData<String> = _loadError

    private val _submitError = MutableLiveData<String>()

    val submitError: LiveData<String> = _submitError

    //instance is set when a questionnaire is loaded
    //currentDisplayIndex is incremented after each successfully submitted answer
    //response is set after a question is answered
    private val _instance = MutableLiveData<QuestionnaireInstance?>()

    val instance = _instance as LiveData<QuestionnaireInstance?>

    private val _displayIndex = MutableLiveData<Int>()

    val currentDisplayIndex = _displayIndex as LiveData<Int>

    /**
     * Throws if the display index is set before an instance has loaded, so the index may only
     * change after getQuestionnaire succeeds.
     */
    val currentQuestion = currentDisplayIndex.map { instance.value!!.questionnaire.findQuestion(it) }


    private val _chosenAnswer = MutableLiveData<Boolean>()

    val chosenAnswer = _chosenAnswer as LiveData<Boolean>

    private val _response = MutableLiveData<QuestionResponse?>()

    val response = _response as LiveData<QuestionResponse?>


    /**
     * Emits null for a null response; when both flags are set, the notice banner takes precedence
     * over the completion banner.
     */
    val banner = response.map { buildBanner(it) }


    init {
        // The nav argument must be present or the !! below throws; reading it as Number accepts
        // either an Int or a Long.
        val id = savedStateHandle.get<Number>("questionnaire_instance_id")
        getQuestionnaire(id!!.toLong())
    }


    private fun setChosenAnswer(value: Boolean?) {
        _chosenAnswer.value = value
    }

    private fun setDisplayIndex(value: Int) {
        _displayIndex.value = value
    }


    fun getQuestionnaire(id: Long) {
        _loading.value = true

        viewModelScope.safeLaunch {
            val response = questionnaireRepository.getQuestionnaire(id)

            //set loading to false regardless
            _loading.value = false

            when (response.status) {
                ApiResult.Status.SUCCESS -> {
                    _instance.value = response.data!!
                    // A completed instance is still stored, and the load error is raised alongside
                    // it.
                    if (response.data.completedAt != null) {
                        _loadError.value = "Survey already completed"
                    }
                }
                else -> {
                    // A missing message becomes an empty string, which still fires the error
                    // observer.
                    _loadError.value = response.error!!.message ?: ""
                }
            }
        }
    }

    private fun submitAnswer() {
        _loading.value = true

        viewModelScope.safeLaunch {
            val instanceId: Long = instance.value!!.id
            val questionId: Long = currentQuestion.value!!.id
            // The answer sent is the chosen answer, so chooseYes or chooseNo must run
            // before submit; a null answer throws here.
            val answer: Boolean = chosenAnswer.value!!

            val response = questionnaireRepository.submitAnswer(instanceId, questionId, answer)

            _loading.value = false

            when (response.status) {
                ApiResult.Status.SUCCESS -> {
                    // advance to the next question
                    _response.value = response.data!!
                    // Only success advances; on failure the same question stays current so it can
                    // be retried.
                    setDisplayIndex(currentDisplayIndex.value!!.inc())
                    // Clears the answer so the next question needs a fresh choice.
                    setChosenAnswer(null)
                }
                else -> {
                    _submitError.value = response.error!!.message ?: ""
                }
            }
        }
    }

    fun submit() {
        submitAnswer()
    }

    /**
     * Clears the answered response once its banner is dismissed: the binding then shows the
     * current question's card, and a view made anew (a turned device) is not shown the banner
     * again.
     */
    fun bannerDismissed() {
        _response.value = null
    }

    fun resetDisplayIndex() {
        // Display indices start at 1.
        setDisplayIndex(1)
    }

    fun chooseNo() {
        setChosenAnswer(false)
    }

    fun chooseYes() {
        setChosenAnswer(true)
    }

    // Names the questionnaire layout binds to.
    val answer: LiveData<Boolean> get() = chosenAnswer
    val displayIndex: LiveData<Int> get() = currentDisplayIndex
    val question get() = currentQuestion
    val error: LiveData<Pair<String, String?>?> get() = banner
    fun onFirstChipClicked() = chooseNo()
    fun onSecondChipClicked() = chooseYes()
    fun onAcceptClicked() = submit()
    /** The intro card's button starts the survey at its first question. */
    fun onCancelClicked() = resetDisplayIndex()

    private fun buildBanner(response: QuestionResponse?): Pair<String, String?>? =
        when {
            response == null -> null
            response.performActionShowBanner ->
                Pair(
                    "Important Notice",
                    response.actionDetailBannerText
                )
            response.performActionDoNotAskFurtherQuestions
                    || response.instanceCompletedAt != null ->
                Pair(
                    "Survey Completed",
                    response.actionDetailBannerText
                )
            else -> null
        }


}
