/*
 * Shows the project's review page and its comment list. Comments from the dialog go through
 * activitySendComment, which sends them and appends them at once without an id. getCommentResult
 * later finds each one as the last comment, or as the parent's last reply, and sets the server id.
 * mCommentData is the list the adapter shows and every index-based callback reads, and
 * setNewsComment replaces it wholesale.
 */
package com.belnofen.top.project.ProjectReviewMvp

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.belnofen.top.R
import com.belnofen.top.adapter.ProjectCommentAdapter
import com.belnofen.top.base.BaseFragment
import com.belnofen.top.entity.CollectLikeResult
import com.belnofen.top.entity.CommentConfig
import com.belnofen.top.entity.CommentResult
import com.belnofen.top.entity.CommentSuccessResult
import com.belnofen.top.home.LoginMvp.LoginActivity
import com.belnofen.top.util.SharedData
import com.belnofen.top.view.dialog.CommentDialog
import com.google.gson.Gson
import com.hazz.kotlinmvp.base.BasePresenter
import kotlinx.android.synthetic.main.project_review_fragment.*

/**
 * 项目评测：评测网页与项目评论，评论由宿主 Activity 的评论栏发出
 */
class ProjectReviewFragment : BaseFragment(), ProjectReviewContract.View {

    private val mGson = Gson()
    private val mCommentAdapter = ProjectCommentAdapter()
    private var mCommentData = ArrayList<CommentResult.DataBean>()
    private var projectId = ""

    override fun getLayoutId(): Int {
        return R.layout.project_review_fragment
    }

    override fun createPresenter(): BasePresenter<*> {
        return ProjectReviewPresenter()
    }

    override fun initView() {
        // A missing project_id becomes an empty string, which is then used when loading and
        // sending comments.
        projectId = arguments?.getString("project_id") ?: ""
        project_review_web.settings.javaScriptEnabled = true
        project_review_web.loadUrl(arguments?.getString("webUrl") ?: "")
        project_review_recycler.layoutManager = LinearLayoutManager(activity)
        project_review_recycler.isNestedScrollingEnabled = false
        project_review_recycler.adapter = mCommentAdapter
        mCommentAdapter.setFragment(this)
        // A tap on a comment replies to it.
        mCommentAdapter.setOnItemClickListener { _, _, position ->
            if (!SharedData.getInstance().isLogin) {
                // Logged-out users go to LoginActivity and no dialog opens.
                startActivity(Intent(activity, LoginActivity::class.java))
                return@setOnItemClickListener
            }
            val config = CommentConfig()
            // PUBLIC with a non-empty commentId is what activitySendComment files as a reply to
            // the tapped comment. The position lets it, and later getCommentResult, find the
            // parent.
            config.commentType = CommentConfig.Type.PUBLIC
            config.commentPosition = position
            config.commentId = mCommentData[position].id.toString()
            config.name = mCommentData[position].nick
            showEditTextBody(config)
        }
    }

    override fun loadData() {
        (mPresenter as ProjectReviewPresenter).requestArticleComment(projectId, "1", "10", "project")
    }

    fun showEditTextBody(config: CommentConfig?) {
        // activity!! throws if the fragment is not attached.
        CommentDialog(config).show(activity!!.fragmentManager, "CommentDialog")
    }

    /**
     * A comment written in the host's dialog: a new comment on the project, or a reply to a comment
     * or to a reply. It shows at once; the server's id is filled in by getCommentResult.
     */
    fun activitySendComment(text: String, config: CommentConfig) {
        val nick = SharedData.getInstance().getString("nick_name")
        // PUBLIC with an empty commentId is a new project comment. Every other config becomes a
        // reply under mCommentData[commentPosition].
        if (config.commentType == CommentConfig.Type.PUBLIC && TextUtils.isEmpty(config.commentId)) {
            (mPresenter as ProjectReviewPresenter).requestSendComment(projectId, text, "project", config)
            val comment = CommentResult.DataBean()
            comment.context = text
            comment.nick = nick
            // Added last with no id, to be matched by getCommentResult.
            mCommentData.add(comment)
        } else {
            (mPresenter as ProjectReviewPresenter).requestSendComment(config.commentId, text, "comment", config)
            val reply = CommentResult.DataBean.ChildrensBean()
            reply.context = text
            reply.nick = nick
            // Only a REPLY config records whom it answers, and then commentId must parse as an Int
            // or toInt throws.
            if (config.commentType == CommentConfig.Type.REPLY) {
                reply.replyNick = config.name
                reply.replyId = config.commentId.toInt()
            }
            val parent = mCommentData[config.commentPosition]
            if (parent.childrens == null) parent.childrens = ArrayList()
            parent.childrens.add(reply)
        }
        // At least one comment now exists, so the empty notice is hidden.
        project_review_no_comment.visibility = View.GONE
        mCommentAdapter.replaceData(mCommentData)
    }

    /** Likes or unlikes a comment: the state it had is flipped. */
    fun sendLikeComment(id: String, status: String, position: String) {
        (mPresenter as ProjectReviewPresenter).requestLike(id, if (status == "0") "1" else "0", "comment", position)
    }

    override fun setNewsComment(response: String) {
        // The cast requires the parsed data to be an ArrayList; a null data field makes it throw.
        mCommentData = mGson.fromJson(response, CommentResult::class.java).data as ArrayList<CommentResult.DataBean>
        mCommentAdapter.replaceData(mCommentData)
        project_review_no_comment.visibility = if (mCommentData.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun getCommentResult(response: String, commentConfig: CommentConfig) {
        val id = mGson.fromJson(response, CommentSuccessResult::class.java).data.id
        if (commentConfig.commentType == CommentConfig.Type.PUBLIC && TextUtils.isEmpty(commentConfig.commentId)) {
            // Relies on the locally added comment still being last when the server's id arrives.
            mCommentData[mCommentData.size - 1].id = id
        } else {
            // Likewise, commentPosition must still point at the same parent, whose newest reply
            // gets the id.
            val replies = mCommentData[commentConfig.commentPosition].childrens
            replies[replies.size - 1].id = id
        }
    }

    override fun getLike(response: String, position: String) {
        // position is a string index into mCommentData. The comment's thumbed value is set to the
        // status in the server's reply.
        mCommentData[Integer.parseInt(position)].thumbed = mGson.fromJson(response, CollectLikeResult::class.java).data.status
    }

    override fun setProjectInfo(response: String) {
    }

    override fun setProjectMoreInfo(response: String) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }
}
