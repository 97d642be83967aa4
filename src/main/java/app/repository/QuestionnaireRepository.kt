/*
 * Wraps the data source's questionnaire calls: fetching a questionnaire instance by id, and
 * posting a yes/no answer to one of its questions. Each call turns the source's result into a
 * success holding its data or an error holding its ApiError.
 */
package app.repository

import app.api.DeskdragonDataSource
import app.api.ApiResult
import com.galrelin.deskdragon.api.requests.AnswerRequest
import com.galrelin.deskdragon.models.QuestionResponse
import com.galrelin.deskdragon.models.QuestionnaireInstance

class QuestionnaireRepository constructor(
    private val datasource: DeskdragonDataSource
) {
    suspend fun getQuestionnaire(id: Long) : ApiResult<QuestionnaireInstance> {
        val result = datasource.fetchQuestionnaire(id)

        // Every status other than SUCCESS becomes an error that keeps the ApiError.
        return when (result.status) {
            // A SUCCESS result must carry non-null data, because the !! throws on null rather than
            // returning an error.
            ApiResult.Status.SUCCESS -> ApiResult.success(result.data!!)
            else -> ApiResult.error(result.error)
        }
    }

    suspend fun submitAnswer(questionnaireId: Long, questionId: Long, answer: Boolean) : ApiResult<QuestionResponse> {
        // The Boolean answer is sent as respondedYes.
        val requestBody = AnswerRequest(
            questionId = questionId,
            respondedYes = answer
        )
        val result = datasource.submitAnswer(questionnaireId, requestBody)

        return when (result.status) {
            ApiResult.Status.SUCCESS -> ApiResult.success(result.data!!)
            else -> ApiResult.error(result.error)
        }
    }
}
