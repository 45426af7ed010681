/*
 * Supplies the plugin buttons of the RongCloud chat extension panel. Each of the two buttons
 * records the current conversation's target id in Constant and then opens a list screen: teachers
 * for the first, courses for the second. All other behaviour is inherited unchanged from
 * DefaultExtensionModule.
 */
package com.zx.edu.aitorganization.entity.rong;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.organization.ui.activity.CoursesListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.TeachersListActivity;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * The chat extension panel the app registers in place of the SDK's default module: its plugins open
 * the teacher or course list in send mode, whose cards go to this conversation (Constant.getTargetId()).
 */
public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new list is built on each call and returned without the superclass's plugins, so the
        // panel shows only these two. conversationType is not consulted, so every conversation
        // type gets the same pair.
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new IPluginModule() {
            @Override
            public String obtainTitle(Context context) {
                return "讲师名片";
            }

            @Override
            public void onClick(Fragment currentFragment, RongExtension extension) {
                // The target id must be stored before the activity starts, because start receives
                // only a context and a flag. This shared static value is how the current
                // conversation reaches the list screen.
                Constant.setTargetId(extension.getTargetId());
                TeachersListActivity.start(extension.getContext(), false);
            }
        });
        plugins.add(new IPluginModule() {
            @Override
            public String obtainTitle(Context context) {
                return "课程";
            }

            @Override
            public void onClick(Fragment currentFragment, RongExtension extension) {
                // This is the same ordering as the first plugin: record the target, then open the
                // course list.
                Constant.setTargetId(extension.getTargetId());
                CoursesListActivity.start(extension.getContext(), false);
            }
        });
        return plugins;
    }
}
