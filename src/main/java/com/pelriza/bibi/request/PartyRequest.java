/*
 * Builds requests for the "Party" module: listing and reading tasks, adding and deleting tasks,
 * adding and listing comments, and reading a flower total for a user. Each method sets an action
 * and parameters, may install a reply handler, calls buildUrl() and returns itself. None of them
 * calls enableCache() or clearFlag().
 */
package com.pelriza.bibi.request;

import android.content.Context;

import com.pelriza.bibi.entity.AttachmentInfo;
import com.pelriza.bibi.entity.Comment;
import com.pelriza.bibi.entity.Task;
import com.pelriza.bibi.net.JSONListHandler;
import com.pelriza.bibi.net.JSONObjectHandler;
import com.pelriza.bibi.net.JoinInfoHandler;

import java.util.ArrayList;

public class PartyRequest extends BaseRequest {
    public PartyRequest(Context context) {
        super(context);
        module = "Party";
    }

    public BaseRequest getTasks(int partyID){
        action = "gettask";
        params.put("partyID", partyID);

        setHandler(new JSONListHandler<Task>(Task.class));
        buildUrl();
        return this;
    }

    public BaseRequest getTaskInfo(int taskID){
        action = "gettaskinfo";
        params.put("taskID", taskID);

        setHandler(new JSONObjectHandler<Task>(Task.class, "Task"));
        buildUrl();
        return this;
    }

    public BaseRequest addTask(int partyID, String title, String content, ArrayList<AttachmentInfo> list){
        action = "addtask";
        params.put("partyID", partyID);
        params.put("title", title);
        params.put("content", content);

        // The attachment list goes in whole through putRaw under the key "AttachmentView".
        params.putRaw("AttachmentView", list);
        buildUrl();
        return this;
    }

    public BaseRequest addComment(int idTask, int idMember, int idReply, String content){
        action = "addcomment";
        params.put("taskID", idTask);
        params.put("memberId", idMember);

        // An idReply of 0 sends no idReply key. For example, addComment(5, 9, 0, "hi") sends only
        // taskID, memberId and content, while any nonzero id is added.
        if(idReply != 0)
        params.put("idReply", idReply);

        params.put("content", content);
        buildUrl();
        return this;
    }

    public BaseRequest getAllComments(int taskID){
        action = "getallcomment";
        params.put("taskID", taskID);

        setHandler(new JSONListHandler<Comment>(Comment.class));
        buildUrl();
        return this;
    }

    public BaseRequest deleteTask(int taskID){
        action = "deletetask";
        params.put("taskID", taskID);

        buildUrl();
        return this;
    }

    public BaseRequest getFlowers(int userID){
        action = "getflower";
        params.put("userID", userID);

        // The reply is read through JoinInfoHandler with the key "total".
        setHandler(new JoinInfoHandler("total"));
        buildUrl();
        return this;
    }
}
