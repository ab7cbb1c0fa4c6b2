-- The quiz questions that QuizActivity reads through DatabaseHelper; the build turns this file into
-- the asset serials.db with sqlite3. DatabaseHelper reads the columns by index, in this order.
-- Level tables: 75 questions (15 levels of five); serial tables: 30 questions, without a hint.
CREATE TEMP TABLE numbers AS
    WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 75) SELECT i FROM n;

CREATE TABLE table_level_one_questions (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER, hint TEXT);
INSERT INTO table_level_one_questions
    SELECT i, 'What is ' || (i + 0) || ' + ' || (10 + i % 9) || '?', s, s + 1, s - 1, s + 2, 0, 5,
           'The answer ends in ' || (s % 10)
    FROM (SELECT i, i + 0 + 10 + i % 9 AS s FROM temp.numbers);

CREATE TABLE table_level_two_questions (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER, hint TEXT);
INSERT INTO table_level_two_questions
    SELECT i, 'What is ' || (i + 100) || ' + ' || (20 + i % 9) || '?', s, s + 1, s - 1, s + 2, 0, 10,
           'The answer ends in ' || (s % 10)
    FROM (SELECT i, i + 100 + 20 + i % 9 AS s FROM temp.numbers);

CREATE TABLE table_level_three_questions (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER, hint TEXT);
INSERT INTO table_level_three_questions
    SELECT i, 'What is ' || (i + 200) || ' + ' || (30 + i % 9) || '?', s, s + 1, s - 1, s + 2, 0, 15,
           'The answer ends in ' || (s % 10)
    FROM (SELECT i, i + 200 + 30 + i % 9 AS s FROM temp.numbers);

CREATE TABLE table_level_four_questions (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER, hint TEXT);
INSERT INTO table_level_four_questions
    SELECT i, 'What is ' || (i + 300) || ' + ' || (40 + i % 9) || '?', s, s + 1, s - 1, s + 2, 0, 20,
           'The answer ends in ' || (s % 10)
    FROM (SELECT i, i + 300 + 40 + i % 9 AS s FROM temp.numbers);

CREATE TABLE table_sasural_simar_ka (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER);
INSERT INTO table_sasural_simar_ka
    SELECT i, 'What is ' || i || ' x 3?', i * 3, i * 3 + 1, i * 3 - 1, i * 3 + 3, 0, 5
    FROM temp.numbers WHERE i <= 30;

CREATE TABLE table_balika_vadhu (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER);
INSERT INTO table_balika_vadhu
    SELECT i, 'What is ' || i || ' x 4?', i * 4, i * 4 + 1, i * 4 - 1, i * 4 + 4, 0, 5
    FROM temp.numbers WHERE i <= 30;

CREATE TABLE table_yeh_hai_mohabbatein (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER);
INSERT INTO table_yeh_hai_mohabbatein
    SELECT i, 'What is ' || i || ' x 5?', i * 5, i * 5 + 1, i * 5 - 1, i * 5 + 5, 0, 5
    FROM temp.numbers WHERE i <= 30;

CREATE TABLE table_pavitra_rishta (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER);
INSERT INTO table_pavitra_rishta
    SELECT i, 'What is ' || i || ' x 6?', i * 6, i * 6 + 1, i * 6 - 1, i * 6 + 6, 0, 5
    FROM temp.numbers WHERE i <= 30;

CREATE TABLE table_yeh_rishta_kya_kehlata_hai (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER);
INSERT INTO table_yeh_rishta_kya_kehlata_hai
    SELECT i, 'What is ' || i || ' x 7?', i * 7, i * 7 + 1, i * 7 - 1, i * 7 + 7, 0, 5
    FROM temp.numbers WHERE i <= 30;

CREATE TABLE table_kumkum_bhagya (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER);
INSERT INTO table_kumkum_bhagya
    SELECT i, 'What is ' || i || ' x 8?', i * 8, i * 8 + 1, i * 8 - 1, i * 8 + 8, 0, 5
    FROM temp.numbers WHERE i <= 30;

CREATE TABLE table_jodha_akbar (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER);
INSERT INTO table_jodha_akbar
    SELECT i, 'What is ' || i || ' x 9?', i * 9, i * 9 + 1, i * 9 - 1, i * 9 + 9, 0, 5
    FROM temp.numbers WHERE i <= 30;

CREATE TABLE table_bhabhiji (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER);
INSERT INTO table_bhabhiji
    SELECT i, 'What is ' || i || ' x 10?', i * 10, i * 10 + 1, i * 10 - 1, i * 10 + 10, 0, 5
    FROM temp.numbers WHERE i <= 30;

CREATE TABLE table_kasauti (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER);
INSERT INTO table_kasauti
    SELECT i, 'What is ' || i || ' x 11?', i * 11, i * 11 + 1, i * 11 - 1, i * 11 + 11, 0, 5
    FROM temp.numbers WHERE i <= 30;

CREATE TABLE table_kundli_bhagya (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER);
INSERT INTO table_kundli_bhagya
    SELECT i, 'What is ' || i || ' x 12?', i * 12, i * 12 + 1, i * 12 - 1, i * 12 + 12, 0, 5
    FROM temp.numbers WHERE i <= 30;

CREATE TABLE table_tmkoc (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER);
INSERT INTO table_tmkoc
    SELECT i, 'What is ' || i || ' x 13?', i * 13, i * 13 + 1, i * 13 - 1, i * 13 + 13, 0, 5
    FROM temp.numbers WHERE i <= 30;

CREATE TABLE table_naagin (id INTEGER PRIMARY KEY, question TEXT, right_answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, asked_period INTEGER, reward_points INTEGER);
INSERT INTO table_naagin
    SELECT i, 'What is ' || i || ' x 14?', i * 14, i * 14 + 1, i * 14 - 1, i * 14 + 14, 0, 5
    FROM temp.numbers WHERE i <= 30;
