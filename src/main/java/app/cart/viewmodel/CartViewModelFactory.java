/*
 * Builds CartViewModel instances with the stored context, for use with a ViewModelProvider.
 */
package app.cart.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class CartViewModelFactory  implements ViewModelProvider.Factory {


    public CartViewModelFactory(Context context) {
        this.context = context;
    }

    private Context context ;
    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only a class to which CartViewModel is assignable is built. Any other class makes create
        // throw IllegalArgumentException.
        if (modelClass.isAssignableFrom(CartViewModel.class)) {
            return (T) new CartViewModel(context);
        }
        throw new IllegalArgumentException("Unknown class name");
    }
}
