-- The prebuilt database that DbOpener copies from assets on first run (schema version 9).
-- The build turns this script into target/assets/WODs.db.
CREATE TABLE wods_en (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  en_name VARCHAR(100),
  task VARCHAR(200),
  task_text VARCHAR(2000),
  results_id INT DEFAULT 0,
  isFav INT NOT NULL DEFAULT 0,
  notes VARCHAR(1000) DEFAULT '',
  wod_photo VARCHAR,
  wod_task_type INT DEFAULT 1,
  isMine INT DEFAULT 0,
  minutes INT DEFAULT 0,
  rounds INT DEFAULT 0,
  isDone INT DEFAULT 0,
  custom_note VARCHAR(1000) DEFAULT '',
  tabata_work_seconds INTEGER DEFAULT 20,
  tabata_rest_seconds INTEGER DEFAULT 10
);

CREATE TABLE results (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  wod_id INTEGER,
  result VARCHAR(1000),
  date VARCHAR(50),
  pic VARCHAR,
  seconds INTEGER DEFAULT 0,
  rounds INTEGER DEFAULT 0,
  isRx INT NOT NULL DEFAULT 0
);

CREATE TABLE timers (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  name VARCHAR(100),
  type INTEGER,
  start_value INTEGER DEFAULT 0,
  start_countdown INTEGER DEFAULT 0,
  repeate_count INTEGER DEFAULT 0,
  tabata_work_seconds INTEGER DEFAULT 20,
  tabata_rest_seconds INTEGER DEFAULT 10
);

CREATE TABLE timer_types (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  name VARCHAR(50),
  ru_name VARCHAR(50)
);

CREATE TABLE exs_en (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  name VARCHAR(100)
);

CREATE TABLE playlist (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  track_name VARCHAR,
  track_path VARCHAR
);

-- Spinner position + 1 is the timer type: 1 stopwatch, 2 countdown, 3 tabata, 4 EMOM.
INSERT INTO timer_types (name, ru_name) VALUES ('Stopwatch', 'Stopwatch');
INSERT INTO timer_types (name, ru_name) VALUES ('Countdown', 'Countdown');
INSERT INTO timer_types (name, ru_name) VALUES ('Tabata', 'Tabata');
INSERT INTO timer_types (name, ru_name) VALUES ('EMOM', 'EMOM');

-- wod_task_type: 1 FOR_TIME, 2 AMRAP, 3 TABATA, 4 EMOM, 5 MAX. minutes and rounds as the timers use them.
INSERT INTO wods_en (en_name, task, task_text, wod_task_type, minutes, rounds) VALUES
  ('Anvil', '3 rounds for time', '21 Thrusters (95/65 lb)' || char(10) || '21 Pull-ups', 1, 0, 3),
  ('Breaker', '5 rounds for time', '400 m Run' || char(10) || '15 Deadlifts (225/155 lb)' || char(10) || '15 Box jumps (24/20 in)', 1, 0, 5),
  ('Cinder', 'For time', '100 Burpees', 1, 0, 1),
  ('Drift', 'AMRAP 20 minutes', '5 Pull-ups' || char(10) || '10 Push-ups' || char(10) || '15 Air squats', 2, 20, 0),
  ('Ember', 'AMRAP 12 minutes', '10 Kettlebell swings (53/35 lb)' || char(10) || '10 Box jumps (24/20 in)', 2, 12, 0),
  ('Flint', 'Tabata', 'Air squats' || char(10) || 'Push-ups' || char(10) || 'Sit-ups', 3, 0, 8),
  ('Gale', 'Tabata', 'Rowing' || char(10) || 'Burpees', 3, 0, 8),
  ('Harbor', 'EMOM 10 minutes', '10 Wall balls (20/14 lb)' || char(10) || '5 Burpees', 4, 10, 0),
  ('Iris', 'EMOM 12 minutes', '3 Deadlifts (275/185 lb)' || char(10) || '6 Push-ups', 4, 12, 0),
  ('Juniper', 'Max reps', 'Max Pull-ups in 2 minutes', 5, 2, 0),
  ('Kestrel', 'Max load', 'Deadlifts 1-1-1-1-1 (max lb)', 5, 0, 5),
  ('Lantern', '4 rounds for time', '50 Double-unders' || char(10) || '20 Sit-ups' || char(10) || '10 ft Rope climb', 1, 0, 4);

INSERT INTO exs_en (name) VALUES
  ('Air squats'), ('Box jumps'), ('Burpees'), ('Deadlifts'), ('Double-unders'), ('Kettlebell swings'),
  ('Pull-ups'), ('Push-ups'), ('Rope climb'), ('Rowing'), ('Run'), ('Sit-ups'), ('Thrusters'), ('Wall balls');

PRAGMA user_version = 9;
