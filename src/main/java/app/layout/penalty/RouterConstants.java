package app.layout.penalty;

/* default */class RouterConstants {
}
