package com.quavavik.mrxero.wallet.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavavik.mrxero.wallet.DBHelper.TodoListDBHelper;
import com.quavavik.mrxero.wallet.R;
import com.quavavik.mrxero.wallet.TodoListActivity;
import com.quavavik.mrxero.wallet.model.TodoListModel;

import java.util.List;

public class TodoListAdapter extends RecyclerView.Adapter<TodoListAdapter.TodoListViewHolder> {
    private String            TAG = "TodoListAdapter";
    View view;
    private Context context;
    /**
     * The delete handler clears this same list, and getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<TodoListModel> todoListModelList;
    private Dialog itemClickLayoutDialog;
    private TodoListDBHelper todoListDBHelper;
    private TodoListActivity todoListActivity;



    public TodoListAdapter(Context context, List<TodoListModel> todoListModelList) {
        this.context = context;
        this.todoListModelList = todoListModelList;
    }


    /**
     * Finds the row's views once, so each bind only has to set their text.
     */
    class TodoListViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        ConstraintLayout constraintLayout;
        LinearLayout itemClickLayout;

        TodoListViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.todoListRecyclerViewTitleTextView);
            description = view.findViewById(R.id.todoListRecyclerViewDescriptionTextView);
            itemClickLayout = view.findViewById(R.id.todoListItemClickView);
        }
    }



    @NonNull
    @Override
    public TodoListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.todolist_recycler_item_view, viewGroup, false);

        final TodoListViewHolder todoListViewHolder = new TodoListViewHolder(view);
        // The first view holder creates the shared helper; every new one replaces the dialog field.
        // Click handlers read these fields, so they all use the latest dialog.
        if (todoListDBHelper == null)
            todoListDBHelper = new TodoListDBHelper(context);
        todoListDBHelper.getWritableDatabase();



        itemClickLayoutDialog = new Dialog(context);
        itemClickLayoutDialog.setContentView(R.layout.todo_list_item_click_view);

        todoListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView titleTextView = itemClickLayoutDialog.findViewById(R.id.todoListItemClickViewTitleTextView);
                TextView descriptionTextView = itemClickLayoutDialog.findViewById(R.id.todoListItemClickViewDescriptionTextView);
                Button deleteBtn = itemClickLayoutDialog.findViewById(R.id.todoListItemClickViewDeleteButton);


                // The position is read when the row is tapped, not when the holder was made, so a
                // recycled holder opens the item it currently shows.
                String titleTemp = todoListModelList.get(todoListViewHolder.getAdapterPosition()).getTitle();
                String desTemp = todoListModelList.get(todoListViewHolder.getAdapterPosition()).getDescription();
                final int idTemp = todoListModelList.get(todoListViewHolder.getAdapterPosition()).getId();


                titleTextView.setText(titleTemp);
                descriptionTextView.setText(desTemp);

                itemClickLayoutDialog.show();

                // Each tap replaces the button's listener, so delete always uses the ID of the
                // item opened last. For example, tapping item 4 and then item 9 makes the button
                // delete 9.
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        todoListDBHelper.deleteSelectedItem(idTemp);
                        itemClickLayoutDialog.cancel();

                        // Empties the list the adapter reads, so the old rows are gone from memory
                        // before the activity is asked to reload.
                        todoListModelList.clear();

                        TodoListActivity todoListActivity = (TodoListActivity)context; // This Line will receive context and save to todoListActivity instance
                        todoListActivity.getTodoListfromDB();                          // Calling public method getTodoListfromDB() to retrieve data from database

                    }
                });

            }
        });

        return todoListViewHolder;
    }


    /**
     * Fills both text views from the item at position; String.valueOf turns a null title or
     * description into the text "null".
     */
    @Override
    public void onBindViewHolder(@NonNull TodoListViewHolder todoListViewHolder, int position) {
        TodoListModel todoListModel = todoListModelList.get(position);

        todoListViewHolder.title.setText(String.valueOf(todoListModel.getTitle()));

        todoListViewHolder.description.setText(String.valueOf(todoListModel.getDescription()));

    }


    @Override
    public int getItemCount() {
        return todoListModelList.size();
    }


}
