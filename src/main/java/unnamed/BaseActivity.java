package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the data-bound screens: sets the layout through data binding, keeps the binding for the
 * subclass and then lets it set itself up.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected ViewDataBinding binding;

    public abstract int getLayoutId();

    /**
     * Runs after setContentView, so binding is already set and the views are inflated. Concrete
     * subclasses must also supply onClick.
     */
    public abstract void initialize();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initialize, which relies on binding being non-null.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initialize();
    }
}
