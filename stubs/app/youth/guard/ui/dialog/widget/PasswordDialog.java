// Stand-in for the youth-guard library's PasswordDialog (app.youth.guard.ui.dialog.widget): asks for
// the youth-mode password and passes what was typed to the listener; the caller dismisses it.
package app.youth.guard.ui.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PasswordDialog extends Dialog {
    private PasswordInputListener listener;

    public PasswordDialog(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        TextView message = new TextView(context);
        message.setText("当前为限制时段，请输入青少年模式密码");
        final EditText password = new EditText(context);
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onPasswordEntered(password.getText().toString());
        });
        content.addView(message);
        content.addView(password);
        content.addView(ok);
        setContentView(content);
    }

    public void setListener(PasswordInputListener listener) {
        this.listener = listener;
    }

    public interface PasswordInputListener {
        void onPasswordEntered(String password);
    }
}
